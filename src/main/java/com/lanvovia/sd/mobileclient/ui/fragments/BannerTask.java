package com.lanvovia.sd.mobileclient.ui.fragments;

/** Made by DiscoverFragment for its banner; the fragment keeps no reference and nothing runs it. */
class BannerTask {
    final DiscoverFragment fragment;

    BannerTask(DiscoverFragment fragment) {
        this.fragment = fragment;
    }
}
