package cn.edu.pellazo.lcell.chineseculture.presenter.impl;

/**
 * What a fragment's createPresenter returns: the type of a screen's presenter.
 */
public interface BasePresenter {
}
