/*
 * Holds one int constant per binding variable name, numbered 0 through 56 with no gaps, so binding
 * code can refer to a variable by number instead of by name.
 */
package games.kapow.app;

/**
 * Ids of the variables the layouts bind, numbered in alphabetical order as the binding classes hold them.
 */
public class BR {
    /**
     * The underscore sorts before every lowercase letter by character code, which puts _all at 0,
     * ahead of every named variable.
     */
    public static final int _all = 0;
    public static final int abandonGameVm = 1;
    public static final int answer = 2;
    public static final int backgroundColor = 3;
    public static final int bgColor = 4;
    public static final int btnDrawable = 5;
    public static final int bubble = 6;
    public static final int carouselItem = 7;
    public static final int cashoutViewModel = 8;
    public static final int content = 9;
    public static final int coverImageRes = 10;
    public static final int ctaText = 11;
    public static final int dialogFragment = 12;
    public static final int earningsViewModel = 13;
    public static final int error = 14;
    public static final int errorIcon = 15;
    public static final int errorMessage = 16;
    public static final int formFieldViewModel = 17;
    public static final int game = 18;
    public static final int gameChallengeList = 19;
    public static final int gameInitFlowManager = 20;
    public static final int gameInitHandler = 21;
    public static final int gameLoadProgress = 22;
    /**
     * The order goes by character code, so capitals sort before lowercase: gameLoadProgress (22)
     * precedes gamesList (23) because L comes before s.
     */
    public static final int gamesList = 23;
    public static final int icon = 24;
    public static final int image = 25;
    public static final int index = 26;
    public static final int inviteViewModel = 27;
    public static final int isCancelButtonVisible = 28;
    public static final int isEmpty = 29;
    public static final int launchSettings = 30;
    public static final int liveStatus = 31;
    public static final int mainColor = 32;
    public static final int message = 33;
    public static final int name = 34;
    public static final int navigationHandler = 35;
    public static final int phoneNumberViewModel = 36;
    public static final int playersList = 37;
    public static final int randomMatchItem = 38;
    public static final int rating = 39;
    public static final int recentlyFinished = 40;
    public static final int room = 41;
    /**
     * A name that is a prefix of another sorts first, as roomsList (42) before roomsListViewModel
     * (43).
     */
    public static final int roomsList = 42;
    public static final int roomsListViewModel = 43;
    public static final int secondaryColor = 44;
    public static final int showBelow = 45;
    public static final int showDivider = 46;
    public static final int standingVm = 47;
    public static final int theme = 48;
    public static final int tintDrawable = 49;
    public static final int title = 50;
    public static final int toolbarColor = 51;
    public static final int userFeedback = 52;
    public static final int userFeedbackHandler = 53;
    public static final int userProfileViewModel = 54;
    public static final int verifyPhoneViewModel = 55;
    /**
     * These are static final int constants, so callers compile the number in. Adding a name such
     * as badge would put it between backgroundColor (3) and bgColor (4), shift every later id up
     * by one, and require every caller to be recompiled.
     */
    public static final int viewModel = 56;
}
