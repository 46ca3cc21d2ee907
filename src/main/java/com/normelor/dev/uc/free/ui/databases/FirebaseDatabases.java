/*
 * Gives the app shared handles to Firebase Realtime Database, Auth, Storage and Firestore,
 * together with the names of the Firestore collections, documents and fields that screens read and
 * write. Each getter is synchronized and creates its handle with the library's getInstance on the
 * first call, then returns that same cached object on every later call. The string constants let
 * callers build paths such as users/<uid> or competitions/101/competitor/<uid> without typing key
 * names by hand.
 */
package com.normelor.dev.uc.free.ui.databases;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

public class FirebaseDatabases {

    /**
     * Cached handles stay null until their getter first runs, and only those getters assign them.
     */
    private static FirebaseDatabase REAL_TIME_DATABASE;
    private static FirebaseAuth AUTH;
    private static FirebaseStorage STORAGE;
    private static FirebaseFirestore FIRE_STORE;

    /**
     * Each user document in this collection is keyed by user id and holds the fields named below.
     */
    public static String FIRE_STORE_USERS_COLLECTION = "users";

    public static String FIRE_STORE_USER_NAME = "name";
    public static String FIRE_STORE_USER_EMAIL = "email";
    public static String FIRE_STORE_USER_ID = "id";
    public static String FIRE_STORE_USER_COINS = "coins";
    public static String FIRE_STORE_USER_IS_COLLECT_REWARD = "isCollectReward";
    public static String FIRE_STORE_USER_IS_OPEN_REWARD_BEFORE = "isOpenRewardBefore";
    public static String FIRE_STORE_USER_REWARD_PROGRESS = "rewardProgress";
    public static String FIRE_STORE_USER_LAST_REWARD_COLLECT_DATE = "lastRewardCollectDate";

    /**
     * These keys contain spaces and must match the stored field names exactly; the competition A
     * screen reads "subscribe a" and "coupon a" alongside contest document "101".
     */
    public static String FIRE_STORE_USER_COUPONS_A = "coupon a";
    public static String FIRE_STORE_USER_COUPONS_B = "coupon b";
    public static String FIRE_STORE_USER_COUPONS_C = "coupon c";
    public static String FIRE_STORE_USER_COUPONS_D = "coupon d";
    public static String FIRE_STORE_USER_SUB_A = "subscribe a";
    public static String FIRE_STORE_USER_SUB_B = "subscribe b";
    public static String FIRE_STORE_USER_SUB_C = "subscribe c";
    public static String FIRE_STORE_USER_SUB_D = "subscribe d";

    public static String FIRE_STORE_COMPETITIONS_COLLECTION = "competitions";
    /**
     * Contest document ids in the competitions collection; each holds competitionCoupons,
     * competitorNo and a competitor subcollection keyed by user id.
     */
    public static String FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_A = "101";
    public static String FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_B = "102";
    public static String FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_C = "103";
    public static String FIRE_STORE_COMPETITIONS_DOCUMENT_CONTEST_D = "104";
    public static String FIRE_STORE_COMPETITIONS_COMPETITION_COUPONS = "competitionCoupons";
    public static String FIRE_STORE_COMPETITIONS_COMPETITOR_NO = "competitorNo";
    public static String FIRE_STORE_COMPETITIONS_DOCUMENT_COLLECTION_COMPETITOR = "competitor";

    public static String FIRE_STORE_COMPETITOR_DOCUMENT_NAME = "competitorName";
    public static String FIRE_STORE_COMPETITOR_DOCUMENT_COUPON_DEPOSITED = "competitorCoupon";

    public static String FIRE_STORE_WINNER_COLLECTION = "winners";
    /**
     * The winner fields reuse the keys "name" and "id", but they apply to documents in the winners
     * collection.
     */
    public static String FIRE_STORE_WINNER_USER_NAME = "name";
    public static String FIRE_STORE_WINNER_USER_ID = "id";
    public static String FIRE_STORE_WINNER_USER_CONTEST_ROUND = "competitionName";

    /**
     * A private constructor keeps the class from being instantiated, so it is used only through
     * its static members.
     */
    private FirebaseDatabases() {
    }

    /**
     * Synchronized so that two threads making the first call cannot both create and assign a
     * handle.
     */
    public static synchronized FirebaseDatabase getFirebaseDatabase() {
        if (REAL_TIME_DATABASE == null) {
            REAL_TIME_DATABASE = FirebaseDatabase.getInstance();
        }
        return REAL_TIME_DATABASE;
    }

    public static synchronized FirebaseAuth getFirebaseAuth() {
        if (AUTH == null) {
            AUTH = FirebaseAuth.getInstance();
        }
        return AUTH;
    }

    public static synchronized FirebaseFirestore getFireStore() {
        if (FIRE_STORE == null) {
            FIRE_STORE = FirebaseFirestore.getInstance();
        }
        return FIRE_STORE;
    }

    public static synchronized FirebaseStorage getStorage() {
        if (STORAGE == null) {
            STORAGE = FirebaseStorage.getInstance();
        }
        return STORAGE;
    }


}
