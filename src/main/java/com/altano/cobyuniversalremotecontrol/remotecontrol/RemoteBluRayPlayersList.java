package com.altano.cobyuniversalremotecontrol.remotecontrol;

/**
 * Lists Blu-ray player brands; a tap hands the chosen name on with the category "BluRayPlayers".
 */
public class RemoteBluRayPlayersList extends RemoteBrandList {

    public RemoteBluRayPlayersList() {
        // The tag "BluRayPlayers" goes out with every brand; the list shows brands in this order.
        super("BluRayPlayers", "Cambridge Audio", "Denon", "Insignia", "LG", "Magnavox", "Marantz",
                "OPPO", "Panasonic", "Philips", "Pioneer", "Samsung", "Sharp",
                "Sony", "Toshiba", "Yamaha");
    }
}
