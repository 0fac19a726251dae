package mvp.Model.EventBusBean;

/**
 * Event type of the base screens' onEventBus subscriber.
 */
public class Event {
}
