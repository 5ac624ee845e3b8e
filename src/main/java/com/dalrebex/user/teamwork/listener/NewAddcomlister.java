/*
 * Callback interface with one string-taking method and two without arguments.
 */
package com.dalrebex.user.teamwork.listener;

public interface NewAddcomlister {
    void   commplay(String plays);
    void   dislog();
    void   filshs();
}
