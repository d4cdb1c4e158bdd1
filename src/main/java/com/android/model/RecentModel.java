/*
 * Wraps one row of a multi-type list. Each instance has a fixed item type and at most one payload
 * matching it (a download list, a top download list, a user list or a tip string), and the other
 * payload fields stay null. Instances come only from the static factories because the constructor
 * is private. getItemType hands the type to the list adapter, which uses it to choose the row's
 * layout.
 */
package com.android.model;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecentModel implements MultiItemEntity {
    /**
     * These are the type codes, but the factories pass the same numbers as literals, so changing a
     * value here needs the matching factory changed too; for example, createRecentTips uses 4, the
     * value of TIPS.
     */
    public static final int EMPTY = 1;
    public static final int FASTSAVE = 2;
    public static final int MODEL_LIST = 6;
    public static final int TIPS = 4;
    public static final int TOP_MODEL = 3;
    public static final int USER = 5;
    private List<DownloadModel> mRecentModelList;
    private List<DownloadModel> mRecentTopModelList;
    private List<DownloadUserModel> mRecentUserList;
    private String tips;
    private int type;

    public static RecentModel createRecentEmpty() {
        return new RecentModel(1);
    }

    public static RecentModel createRecentFastSaver() {
        return new RecentModel(2);
    }

    public static RecentModel createRecentModel(List<DownloadModel> list) {
        RecentModel recentModel = new RecentModel(6);
        recentModel.mRecentModelList = list;
        return recentModel;
    }

    public static RecentModel createRecentTips(String tips) {
        RecentModel recentModel = new RecentModel(4);
        recentModel.tips = tips;
        return recentModel;
    }

    @Override
    public int getItemType() {
        return this.type;
    }

    public static RecentModel createRecentTopModel(List<DownloadModel> list) {
        RecentModel recentModel = new RecentModel(3);
        recentModel.mRecentTopModelList = list;
        return recentModel;
    }

    public static RecentModel createRecentUser(List<DownloadUserModel> list) {
        RecentModel recentModel = new RecentModel(5);
        recentModel.mRecentUserList = list;
        return recentModel;
    }

    private RecentModel(int type) {
        this.type = type;
    }

    public List<DownloadModel> getRecentModel() {
        return this.mRecentModelList;
    }

    public List<DownloadModel> getRecentTopModel() {
        return this.mRecentTopModelList;
    }

    public List<DownloadUserModel> getRecentUser() {
        return this.mRecentUserList;
    }

    public String getTips() {
        return this.tips;
    }

    /**
     * Makes a tips row with tips left null, so getTips returns null for it.
     */
    public static RecentModel createRecentTips() {
        return new RecentModel(4);
    }
}
