/*
 * Read-only view of the current user, as returned by MUserData.get.
 */
package com.evvevia.bneco.common.data.user;

/**
 * 当前用户
 */
public interface IUserData {

    String getMUserId();

    String getMUserName();

    String getMAvatar();

    int getMLevel();

    boolean isLogin();
}
