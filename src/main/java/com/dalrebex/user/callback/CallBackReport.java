/*
 * Receives the actions picked in Reportns menus: delete, share, or one of the report types, each
 * with the list position.
 */
package com.dalrebex.user.callback;

public interface CallBackReport {
    void Delete( int position);

    void PoliticalReactionary( int position);

    void Pornography(int position);

    void MaliciousAttack(int position);

    void MarketingAdvertising(int position);

    void Other(int position);
    void shareIt(int position);
}
