/*
 * Turns a command string from the game's scripts into a typed command object. parse splits the
 * string on '|', reads the numeric id from the first field, picks the GameCommand subclass for
 * that id and stores every field, id included, in the shared values array. The subclasses add only
 * getters that read fixed positions of that array. BeldeTixMessager later switches on the same id
 * and casts to the class chosen here, so the id-to-class mapping in parse and the casts there have
 * to agree or a ClassCastException follows.
 */
package com.norlavex.game.bean;

/**
 * Commands that the game's scripts send as one '|'-separated string: the command's id, then its
 * values.
 */
public class BeldeTixCommander {
    public static final int LOGIN = 1;              // id|loginCallbackScript|logoutCallbackScript
    public static final int LOGOUT = 2;
    public static final int USER_CENTER = 3;
    public static final int SWITCH_ACCOUNT = 4;
    public static final int SET_FLOAT_VIEW = 5;
    public static final int PURCHASE = 6;           // id|orderInfo|cost|rate|description|userId|productId
    public static final int CUSTOMER_SERVICE = 7;
    public static final int ENTER_GAME_DATA = 8;
    public static final int CREATE_ROLE_DATA = 9;
    public static final int LOGOUT_DATA = 10;
    public static final int EXIT_GAME_DATA = 11;
    public static final int ROLE_LEVEL_UP_DATA = 12;
    public static final int SELECT_SERVER_DATA = 13;
    public static final int VIP_LEVEL_UP_DATA = 14;
    public static final int BEGINNER_MISSION_STATUS = 15;
    public static final int GAME_RESOURCES_STATUS = 16;
    public static final int START_APP = 17;
    public static final int AUTH_SUCCESS = 18;
    public static final int AUTH_FAILED = 19;
    public static final int EXIT_APP = 20;
    public static final int BACK_LOGIN = 21;        // id|true or id|false
    public static final int SDK_SHARE = 22;
    public static final int WECHAT_SHARE = 23;
    public static final int WEIBO_SHARE = 24;
    public static final int QQ_SHARE = 25;
    public static final int FACEBOOK_SHARE = 26;
    public static final int LINE_SHARE = 27;
    public static final int NAVER_CAFE_SHARE = 28;
    public static final int GAME_ACTIVITY = 29;
    public static final int NET_CONN_CHANGE = 30;

    /**
     * Builds the command that a script sent. Commands whose handler takes the fields whole are
     * plain GameCommands.
     */
    public static GameCommand parse(String command) {
        // The limit -1 keeps trailing empty fields, so "21|" gives ["21", ""] rather than ["21"],
        // and an empty last field can still be read by index. An empty string gives [""], and the
        // id parse below then throws NumberFormatException.
        String[] values = command.split("\\|", -1);
        GameCommand cmd;
        // A non-numeric id throws NumberFormatException out of parse. Ids that no case names,
        // among them 17 to 21 and 30, fall through to the plain GameCommand.
        switch (Integer.parseInt(values[0])) {
            case LOGIN:
                cmd = new LoginCmd();
                break;
            case LOGOUT:
                cmd = new LogoutCmd();
                break;
            case USER_CENTER:
                cmd = new UserCenterCmd();
                break;
            case SWITCH_ACCOUNT:
                cmd = new SwitchAccountCmd();
                break;
            case SET_FLOAT_VIEW:
                cmd = new SetFloatViewCmd();
                break;
            case PURCHASE:
                cmd = new PurchaseCmd();
                break;
            case CUSTOMER_SERVICE:
                cmd = new CustomerServiceCmd();
                break;
            // The seven player-data ids share one class; which event it is stays readable from the
            // id in values[0].
            case ENTER_GAME_DATA:
            case CREATE_ROLE_DATA:
            case LOGOUT_DATA:
            case EXIT_GAME_DATA:
            case ROLE_LEVEL_UP_DATA:
            case SELECT_SERVER_DATA:
            case VIP_LEVEL_UP_DATA:
                cmd = new UserInfoSubmitCmd();
                break;
            case BEGINNER_MISSION_STATUS:
                cmd = new BeginnerMissionStatusCmd();
                break;
            case GAME_RESOURCES_STATUS:
                cmd = new GameResourcesStatusCmd();
                break;
            case SDK_SHARE:
                cmd = new SDKShareCmd();
                break;
            case WECHAT_SHARE:
            case WEIBO_SHARE:
            case QQ_SHARE:
            case FACEBOOK_SHARE:
            case LINE_SHARE:
            case NAVER_CAFE_SHARE:
                cmd = new ShareCmd();
                break;
            case GAME_ACTIVITY:
                cmd = new GameActivityCmd();
                break;
            default:
                cmd = new GameCommand();
                break;
        }
        // Set once here after construction, so every branch above shares the one assignment. No
        // field count is checked, so a short command fails only when a getter reads a missing
        // index.
        cmd.values = values;
        return cmd;
    }

    public static class GameCommand {
        /**
         * Package-private and written only by parse in this code; a command built any other way
         * has null values, and its getters throw NullPointerException.
         */
        String[] values;

        public int getCommandId() {
            // Parses the first field again on every call rather than caching it.
            return Integer.parseInt(values[0]);
        }

        /**
         * The fields the script sent, the id first.
         */
        public String[] getValues() {
            return values;
        }
    }

    public static class LoginCmd extends GameCommand {
        public String getLoginCallbackScriptName() {
            return values[1];
        }

        public String getLogoutCallbackScriptName() {
            return values[2];
        }
    }

    /**
     * Reads the fields by position: "6|ORD1|6.0|10|60 Gold|user7|gold60" gives order ORD1, cost
     * 6.0f, rate 10, description "60 Gold", user user7 and product gold60. A missing field throws
     * ArrayIndexOutOfBoundsException, and a non-numeric cost or rate throws NumberFormatException.
     */
    public static class PurchaseCmd extends GameCommand {
        public String getOrderInfo() {
            return values[1];
        }

        public float getPurchaseCost() {
            return Float.parseFloat(values[2]);
        }

        public int getPurchaseRate() {
            return Integer.parseInt(values[3]);
        }

        public String getProductDescription() {
            return values[4];
        }

        public String getUserId() {
            return values[5];
        }

        public String getProductId() {
            return values[6];
        }
    }

    public static class LogoutCmd extends GameCommand {
    }

    public static class UserCenterCmd extends GameCommand {
    }

    public static class SwitchAccountCmd extends GameCommand {
    }

    public static class SetFloatViewCmd extends GameCommand {
    }

    public static class CustomerServiceCmd extends GameCommand {
    }

    public static class UserInfoSubmitCmd extends GameCommand {
    }

    public static class BeginnerMissionStatusCmd extends GameCommand {
    }

    public static class GameResourcesStatusCmd extends GameCommand {
    }

    public static class SDKShareCmd extends GameCommand {
    }

    public static class ShareCmd extends GameCommand {
    }

    public static class GameActivityCmd extends GameCommand {
    }
}
