/*
 * Builds an XMPP iq stanza of type set, addressed from and to the same user jid, with a token
 * child carrying the registration id.
 */
package games.kapow.push;

import games.kapow.olympus_commons.xmpp.UniqueID;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

public class RavenPacketMaker
{
    public static IPacket makeDeviceDetailsPacket(String userJid, String registrationId)
    {
        Packet iq = new Packet("iq");
        iq.addAttribute("xmlns", "jabber:client");
        // A fresh random id is used for each packet, so two packets built from the same arguments
        // still carry different ids.
        iq.addAttribute("id", UniqueID.generateUniqueId());
        iq.addAttribute("type", "set");
        iq.addAttribute("from", userJid);
        iq.addAttribute("to", userJid);

        Packet pushTokenElem = new Packet("token");
        pushTokenElem.addAttribute("xmlns", "http://talk.to/extension#raven");
        pushTokenElem.setText(registrationId);
        iq.addChild(pushTokenElem);

        return iq;
    }
}
