/*
 * Keeps the plugin reference and a static CTF flag, initially false, and declares no event
 * handlers.
 */
package com.dalladex.bukkit.listeners;

import com.dalladex.bukkit.main.TWCP;

import org.bukkit.event.Listener;

public class CTFListener implements Listener {
	
	public final TWCP PLUGIN;
	public static boolean CTF = false;
	
	public CTFListener(TWCP twcp) {
		this.PLUGIN = twcp;
	}

}
