package cn.garratec.base.mvp;

/**
 * Marker for the view side of a presenter.
 */
public interface BaseView {
}
