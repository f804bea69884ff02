// Stand-in for the (modified) banner library's click listener: a tap on a page, or on the first or
// second course of a two-course page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);

    void OnBannerClick1(int position);

    void OnBannerClick2(int position);
}
