// Small working replacement for MagicIndicator's IPagerNavigator: the view a MagicIndicator shows,
// fed with the pager's page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is placed in a MagicIndicator; builds the titles. */
    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}
