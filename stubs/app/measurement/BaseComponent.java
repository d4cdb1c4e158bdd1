// Stand-in for the measurement SDK's component base (not served here), under the name
// app.measurement.BaseComponent that InitializableComponent extends: the constructor and field services.
package app.measurement;

public abstract class BaseComponent {
    public final AppServices services;

    public BaseComponent(AppServices services) {
        this.services = services;
    }
}
