/*
 * Maps each network type to a lowercase label such as "cellular-3g", which toString returns
 * instead of the constant name.
 */
package games.kapow.utils.network.objects;

public enum NetworkType {
    WIFI("wifi"),
    TWO_G("cellular-2g"),
    THREE_G("cellular-3g"),
    FOUR_G("cellular-4g"),
    CELLULAR("cellular"),
    OFFLINE("offline");

    public final String value;

    private NetworkType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
