// Stand-in for MagicIndicator's IPagerNavigator (not served by any registry): only the members the app calls.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator hosts: receives the pager's scroll/selection events. */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
