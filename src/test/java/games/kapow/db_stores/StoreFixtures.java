/*
 * Builds the DbStore and the entity objects the db_stores tests share. dbStore() writes the two
 * config keys the stores read into AppConfig's static Properties by reflection, then opens the
 * database on Robolectric's application. Anything that reads app.domain has to run after it.
 * game() and profile() fill every column with fixed values, so only the arguments differ between
 * rows.
 */
package games.kapow.db_stores;

import games.kapow.config_module.AppConfig;
import games.kapow.db_stores.entities.Games;
import games.kapow.db_stores.entities.Profiles;
import games.kapow.db_stores.models.CategoryInfo;
import games.kapow.db_stores.models.Gender;
import games.kapow.db_stores.models.GlobalConstants;
import games.kapow.db_stores.models.ReleaseStatus;
import java.lang.reflect.Field;
import java.util.Properties;
import org.robolectric.RuntimeEnvironment;

/** The app's database on a fresh Robolectric file, and entities with their required columns. */
final class StoreFixtures {

    private StoreFixtures() {
    }

    /**
     * The field is private and static, so it is made accessible and read with a null instance, and
     * the values are set on that shared Properties object.
     */
    static DbStore dbStore() throws Exception {
        // The app's config assets are not part of this package: the keys the stores read are set
        // directly.
        Field field = AppConfig.class.getDeclaredField("sProperties");
        field.setAccessible(true);
        Properties properties = (Properties) field.get(null);
        properties.setProperty("app.domain", "kapow.test");
        properties.setProperty("encryption.key", "MDEyMzQ1Njc4OWFiY2RlZg==");
        // The database belongs to the application Robolectric creates for the test.
        return new DbStore(RuntimeEnvironment.getApplication());
    }

    static Games game(String id, String name, boolean registered) {
        Games game = new Games();
        game.setId(id);
        game.setName(name);
        game.setVersion("1");
        game.setCurrentVersion("1");
        game.setGameUrl("http://127.0.0.1/" + id);
        game.setJsBridgeVersion("1");
        game.setIconUrl("http://127.0.0.1/" + id + ".png");
        game.setGlobalConstants(new GlobalConstants());
        game.setReleaseStatus(ReleaseStatus.RELEASED);
        game.setCategoryInfo(new CategoryInfo());
        // The registered flag drives the filters that leave unregistered games out of the room and
        // game queries.
        game.setUserRegistered(registered);
        return game;
    }

    static Profiles profile(String jid, String firstName) {
        Profiles profile = new Profiles();
        profile.setJid(jid);
        profile.setFirstName(firstName);
        profile.setLastName("");
        profile.setImageUri("");
        profile.setGender(Gender.OTHER);
        profile.setCountryCode("IN");
        return profile;
    }
}
