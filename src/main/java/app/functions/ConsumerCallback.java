package app.functions;

/**
 * Takes one value: an event-bus subscriber or a stream's error handler (the bus's consumer type).
 */
@SuppressWarnings("rawtypes")
public interface ConsumerCallback extends s6.a_2 {
    @Override
    void accept(Object value);
}
