package games.kapow.zeus;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.i18n.phonenumbers.NumberParseException;

import games.kapow.db_stores.ProfileStore;
import games.kapow.db_stores.entities.IProfiles;
import games.kapow.db_stores.entities.Profiles;
import games.kapow.db_stores.models.Gender;
import games.kapow.firebase.AnalyticsManager;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.utils.network.NetworkUtils;
import games.kapow.utils.network.objects.NetworkListener;
import games.kapow.utils.network.objects.NetworkState;
import games.kapow.utils.phonenumber.PhoneNumber;
import games.kapow.utils.phonenumber.PhoneNumberBoilingUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * This class interfaces with the user's profile and its updates.
 */
public class ZeusService {

    private static final Logger logger = LoggerFactory.getTrimmer(ZeusService.class.getSimpleName());

    private final ProfileKvStore profileKvStore;
    private final ZeusProteusClient zeusProteusClient;
    private final ProfileStore profileStore;
    private final NetworkUtils networkUtils;
    private final AnalyticsManager analyticsManager;

    /**
     * Serializes writes of server profile responses to the key-value store. getPublicProfile and
     * fetchAndUpdateUserProfile call them from different schedulers.
     */
    private final Object profileUpdateLock = new Object();

    /**
     * Cache for zeus User profiles. This give us a very short access window for all the user profiles already fetched. When the entry is evicted, the profiles are again searched in the local
     * DB or new server requests are made.
     */
    private final Cache<String, IProfiles> zeusUserProfileCache;

    public ZeusService(ZeusProteusClient zeusProteusClient, ProfileStore profileStore, ProfileKvStore profileKvStore, NetworkUtils networkUtils, AnalyticsManager analyticsManager) {
        this.profileKvStore = profileKvStore;
        this.zeusProteusClient = zeusProteusClient;
        this.profileStore = profileStore;
        this.networkUtils = networkUtils;
        this.analyticsManager = analyticsManager;
        // Entries expire one minute after being written, and reads do not extend that. After
        // expiry, lookups go back to the DB or the server.
        zeusUserProfileCache = CacheBuilder.newBuilder()
                                           .expireAfterWrite(1, TimeUnit.MINUTES)
                                           .build();

        // The own profile is fetched right away if connected, and otherwise on the next
        // connection.
        fetchPublicProfileOnNetworkConnection();
    }

    /**
     * Gets {@link IProfiles} entity using {@link ZeusProteusClient.ProfileResponse} object.
     */
    public static IProfiles getProfileEntity(ZeusProteusClient.ProfileResponse profileResponse) {
        // Anonymous subclass whose instance initializer fills the fields from the response. Dirty
        // is false because the data matches the server.
        return new Profiles() {
            {
                setJid(profileResponse.getJid());
                setFirstName(profileResponse.getName().getFirstName());
                setLastName(profileResponse.getName().getLastName());
                setImageUri(profileResponse.getPreferenceMap().getImageUri().getValue());
                Gender gender = Gender.OTHER;
                try {
                    // The value is uppercased to match the enum constant names, e.g. "other"
                    // becomes OTHER.
                    gender = Gender.valueOf(profileResponse.getPreferenceMap().getGender().getValue().toUpperCase());
                } catch (IllegalArgumentException | NullPointerException e) {
                    // unknown or missing gender falls back to OTHER
                }
                setGender(gender);
                setCountryCode(profileResponse.getCountry());
                setDirty(false);
            }
        };
    }

    /**
     * Get an instance of {@link IProfiles} for this user profile.
     */
    public IProfiles getUserProfileEntity() {
        // Built from stored values; the gender is OTHER, as on leaderboard rows (the column takes no
        // null, and the user's winnings store this profile), and the dirty flag is not set here.
        return new Profiles() {
            {
                setJid(getUserJid().getBareJid());
                setGender(Gender.OTHER);
                setFirstName(getUserFirstName());
                setLastName(getUserLastName());
                setImageUri(getUserImageUri());
                setCountryCode(getUserCountryCode());
            }
        };
    }

    /**
     * Returns a {@link Single<IProfiles>} based on bare JID of the user. If profile data exists, it returns in the Single wrapper. Else, it fetches using server-requests.
     */
    public Single<IProfiles> getOrFetchUserProfile(String jid) {
        // Lookup order is memory cache, then the DB on the DB thread, then the server if the DB
        // Single errors. A DB hit does not fill the memory cache.
        final IProfiles cachedProfile = zeusUserProfileCache.getIfPresent(jid);
        return cachedProfile != null
                ? Single.just(cachedProfile)
                : profileStore.getProfileByJid(jid)
                              .subscribeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                              .onErrorResumeNext(throwable -> getPublicProfile(jid));
    }

    /**
     * Get the public profile details from the server.
     */
    public Single<ZeusProteusClient.ProfileResponse> getUserPublicProfile(String guid) {
        return zeusProteusClient.getPublicProfile(guid);
    }

    /**
     * this gets the public profile, store it to update cache and also returns it to the caller.
     */
    public Single<IProfiles> getPublicProfile(String jid) {
        // The request uses the GUID taken from the JID. If it matches the signed-in user's GUID,
        // the stored own profile is updated as well.
        return zeusProteusClient.getPublicProfile(Jid.getJid(jid).getGuid())
                                .doOnSuccess(profileResponse -> {
                                    if (profileKvStore.getGuid().equals(profileResponse.getGuid())) {
                                        updateUserProfile(profileResponse);
                                    }
                                })
                                .map(ZeusService::getProfileEntity)
                                .doOnError(throwable -> logger.debug("Failed to fetch profile for " + jid + ". Error: " + throwable))
                                .onErrorReturn(throwable -> IProfiles.Companion.createDummyProfile(jid))
                                .observeOn(Schedulers.from(ExecutorUtils.getDBThreadExecutor()))
                                .doOnSuccess(profileStore::insertOrUpdateProfile)
                                .doOnSuccess(profileResponse -> zeusUserProfileCache.put(jid, profileResponse));
    }

    /**
     * Fetches the user's profile with the stored token and updates the stored profile.
     */
    public Single<ZeusProteusClient.ProfileResponse> fetchAndUpdateUserProfile() {
        // The token is read when the Single is created, not when it is subscribed.
        return zeusProteusClient.getProfile(profileKvStore.getToken().get())
                                .observeOn(Schedulers.computation())
                                .doOnSuccess(profileResponse -> {
                                    logger.debug(profileResponse.toString());
                                    updateUserProfile(profileResponse);
                                    // Analytics are sent after the store update so they carry the
                                    // new values.
                                    sendUserProfileDataToFirebase();
                                })
                                .doOnError(throwable -> logger.error("Failed to update user profile. " + throwable));
    }

    /**
     * Get the user's token from the profile store
     *
     * @return token
     */
    public String getUserToken() {
        return profileKvStore.getToken().get();
    }

    /**
     * Get the user's JID from the profile store
     *
     * @return jid
     */
    public Jid getUserJid() {
        return Jid.getJid(profileKvStore.getJid().get());
    }

    /**
     * Get the user's GUID from the profile store
     *
     * @return guid
     */
    public String getUserGuid() {
        return profileKvStore.getGuid();
    }

    /**
     * Get the user's first name from the profile store
     *
     * @return first name
     */
    public String getUserFirstName() {
        return profileKvStore.getFirstName().get();
    }

    /**
     * See {@link ZeusService#getUserFirstName()}
     */
    public Observable<String> getUserFirstNameObservable() {
        return profileKvStore.getFirstName().asObservable();
    }

    /**
     * Get the user's last name from the profile store
     *
     * @return last name
     */
    public String getUserLastName() {
        return profileKvStore.getLastName().get();
    }

    /**
     * See {@link ZeusService#getUserLastName()}
     */
    public Observable<String> getUserLastNameObservable() {
        return profileKvStore.getLastName().asObservable();
    }

    /**
     * Get the user's email from the profile store
     *
     * @return email
     */
    public String getUserEmail() {
        return profileKvStore.getEmail().get();
    }

    /**
     * Get the user's image uri from the profile store
     *
     * @return image uri
     */
    public String getUserImageUri() {
        return profileKvStore.getImageUri().get();
    }

    /**
     * Get the user's mobile number from the profile store
     *
     * @return mobile number, or null if none is stored
     */
    public String getUserMobileNumber() {
        String mobileNumber = profileKvStore.getMobileNumber().get();
        // An empty stored string means no number, and callers get null for it.
        if ("".equals(mobileNumber)) {
            mobileNumber = null;
        }
        return mobileNumber;
    }

    /**
     * Get the user's currencyCode from the profile store
     *
     * @return currencyCode
     */
    public String getUserCurrencyCode() {
        return profileKvStore.getCurrencyCode().get();
    }

    /**
     * See {@link ZeusService#getUserCurrencyCode()}
     */
    public Observable<String> getUserCurrencyCodeObservable() {
        return profileKvStore.getCurrencyCode().asObservable();
    }

    /**
     * Get the user's Country Code from the profile store
     *
     * @return countryCode
     */
    public String getUserCountryCode() {
        return profileKvStore.getCountryCode().get();
    }

    /**
     * Returns the 'entity' of the user, a random UUID created on first use and stored afterwards.
     */
    public String getEntity() {
        // An empty value means no entity has been generated yet. The first call creates it, and
        // later calls return the stored one.
        if ("".equals(profileKvStore.getEntity().get())) {
            profileKvStore.getEntity().set(UUID.randomUUID().toString());
        }
        return profileKvStore.getEntity().get();
    }

    /**
     * Check if the User is an Indian user or not. Returns false if the mobile number cannot be parsed.
     */
    public boolean isIndianUser() {
        boolean isIndianUser = false;
        try {
            // "ZZ" is the unknown region, so only numbers in international form parse. A missing
            // number ends up false through the caught exception.
            PhoneNumber phoneNumber = PhoneNumberBoilingUtils.convertToPhoneNumber(getUserMobileNumber(), "ZZ");
            isIndianUser = PhoneNumberBoilingUtils.isIndianNumber(phoneNumber.getCountryCode());
        } catch (NumberParseException | NullPointerException ignored) {
        }
        return isIndianUser;
    }

    /**
     * Sets the firstName, lastName, jid, gender, email, token, imageUri, currencyCode, mobileNumber and countryCode
     */
    @SuppressWarnings("SameParameterValue")
    public void updateUserProfile(String firstName, String lastName, String jid, String gender,
                                  String email, String token, String imageUri, String currencyCode,
                                  String countryCode, String mobileNumber) {
        profileKvStore.set(firstName, lastName, jid, gender, email, token, imageUri, currencyCode, countryCode, mobileNumber);
    }

    public void doOnLogout() {
        // Removes all stored profile values, including the token.
        profileKvStore.clear();
    }

    private void updateUserProfile(ZeusProteusClient.ProfileResponse profileResponse) {
        synchronized (profileUpdateLock) {
            profileKvStore.setProfile(profileResponse);
        }
    }

    /**
     * The listener stays registered until a fetch succeeds, and each Connected event triggers
     * another attempt. It is added before the immediate fetch, so a failed first attempt retries
     * on the next connection.
     */
    private void fetchPublicProfileOnNetworkConnection() {
        final NetworkListener networkListener = new NetworkListener() {
            @Override
            public void networkStateChanged(NetworkState newState) {
                if (newState == NetworkState.Connected) {
                    subscribeToFetchProfileCall(this);
                }
            }
        }; //removed in subscribeToFetchProfileCall

        networkUtils.addNetworkListener(networkListener);
        if (networkUtils.isConnected()) {
            subscribeToFetchProfileCall(networkListener);
        }
    }

    /**
     * Success unregisters the listener. Errors are ignored here because fetchAndUpdateUserProfile
     * already logs them.
     */
    private void subscribeToFetchProfileCall(final NetworkListener networkListener) {
        fetchAndUpdateUserProfile()
                .subscribe(
                        profileResponse -> networkUtils.removeNetworkListener(networkListener),
                        throwable -> {
                        }); //fetchAndUpdateUserProfile anyway logs the exception.
    }

    private void sendUserProfileDataToFirebase() {
        analyticsManager.setUserProfile(
                profileKvStore.getGuid(),
                profileKvStore.getCountryCode().get(),
                profileKvStore.getCurrencyCode().get(),
                profileKvStore.getGender().get());
    }

}
