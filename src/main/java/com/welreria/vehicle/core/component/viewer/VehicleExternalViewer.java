/*
 * Contract for opening screens outside this module; only the avatar call receives the hosting
 * activity, and one method reports whether the exhibition page is visible.
 */
package com.welreria.vehicle.core.component.viewer;

import androidx.appcompat.app.AppCompatActivity;

public interface VehicleExternalViewer {

    void showAIAvatar(AppCompatActivity activity);
    
    void showManualVideoDetailPage(String videoId);
    
    void showExhibitionPage();
    
    boolean exhibitionPageIsShowing();
    
    void showOrderPager();

    void showOnlineServicePage();

    void showMessageCenterPage();
}
