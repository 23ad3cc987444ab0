package galvotor.trapperkeeper.services;

/**
 * Stand-in for the service framework's contract with the services it boots: a service names its
 * id and the host functions it needs, and the host runs its lifecycle phases in order (init, start,
 * then stop), each given the host functions (a map of keyword to function, holding those named by
 * dependencies) and the context map the previous phase returned, and returning the next context.
 */
public interface ServiceDefinition {
    Object serviceId();

    Object dependencies();

    Object init(Object host, Object context);

    Object start(Object host, Object context);

    Object stop(Object host, Object context);
}
