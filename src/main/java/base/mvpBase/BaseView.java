package base.mvpBase;

/**
 * Marker type of the MVP views.
 */
public interface BaseView {
}
