/*
 * Menu contract to expand, collapse or toggle, each optionally animated, and to attach a
 * FilterMenuLayout.
 */
package com.dorlatra.videowallpaper.view.widget;

public interface IMenu {
    public void expand(boolean animated);

    public void collapse(boolean animated);

    public void toggle(boolean animated);

    public void setMenuLayout(FilterMenuLayout menuLayout);
}
