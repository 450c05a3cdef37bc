package com.altano.cobyuniversalremotecontrol.remotecontrol;

/**
 * Lists DVD player brands; a tap hands the chosen name on with the category "DVDPlayers".
 */
public class RemoteDVDPlayersList extends RemoteBrandList {

    public RemoteDVDPlayersList() {
        // Brands appear as written here; the adapter does not sort them.
        super("DVDPlayers", "Coby", "Denon", "JVC", "LG", "Magnavox", "Onkyo", "Panasonic",
                "Philips", "Pioneer", "Samsung", "Sanyo", "Sharp", "Sony", "Toshiba",
                "Yamaha");
    }
}
