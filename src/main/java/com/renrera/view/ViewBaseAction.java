/*
 * Two-method contract, show and hide, implemented by both panel views.
 */
package com.renrera.view;

public interface ViewBaseAction {
    void show();

    void hide();
}
