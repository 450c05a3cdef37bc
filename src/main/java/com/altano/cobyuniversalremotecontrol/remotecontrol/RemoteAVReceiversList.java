package com.altano.cobyuniversalremotecontrol.remotecontrol;

/**
 * Lists AV receiver brands; a tap hands the chosen name on with the category "AVReceivers".
 */
public class RemoteAVReceiversList extends RemoteBrandList {

    public RemoteAVReceiversList() {
        // The first argument is the device tag; brands show in exactly this order.
        super("AVReceivers", "Anthem", "Arcam", "Denon", "Harman Kardon", "Integra", "JVC",
                "Kenwood", "Marantz", "NAD", "Onkyo", "Pioneer", "Rotel", "Sony",
                "Yamaha");
    }
}
