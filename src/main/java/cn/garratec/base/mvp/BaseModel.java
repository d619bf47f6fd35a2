package cn.garratec.base.mvp;

/**
 * Marker for the model side of a presenter.
 */
public interface BaseModel {
}
