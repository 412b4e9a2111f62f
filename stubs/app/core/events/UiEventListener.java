// Stand-in for the consent SDK's UI event listener (internal interface), with only the members this
// app's code uses.
package app.core.events;

public interface UiEventListener {

    void onEvent(ActionRunnable event);

    void onUiEvent(ActionRunnable event);
}
