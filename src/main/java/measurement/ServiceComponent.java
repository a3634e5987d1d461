package measurement;

/**
 * A part of the measurement service, with the service it belongs to.
 */
public final class ServiceComponent {
    public final ServiceContext service;

    public ServiceComponent(ServiceContext service) {
        this.service = service;
    }
}
