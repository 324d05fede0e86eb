/*
 * Stand-in for the tvbus engine's event (tv.bus.model.TVBusEvent): one engine callback as posted on
 * EventBus, its name and its JSON argument.
 */
package tv.bus.model;

public class TVBusEvent {
    public String event;
    public String result;

    public TVBusEvent(String event, String result) {
        this.event = event;
        this.result = result;
    }
}
