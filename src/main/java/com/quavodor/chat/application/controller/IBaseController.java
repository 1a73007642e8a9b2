package com.quavodor.chat.application.controller;

/**
 * The screen hooks every BaseActivity offers to its subclasses.
 */
public interface IBaseController {

    void initUi();

    void getBundleData();

    void switchToOnlineMode();

    void switchToOfflineMode();

    void switchUserMode();
}
