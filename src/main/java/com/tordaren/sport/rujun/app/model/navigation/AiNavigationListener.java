package com.tordaren.sport.rujun.app.model.navigation;

/**
 * Callers pass one int code per AI navigation notification.
 */
public interface AiNavigationListener {

    /**
     * AI导航通知
     *
     * @param code code码
     */
    void onNavigation(int code);
}
