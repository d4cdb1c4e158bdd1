package app.func;

/**
 * Takes one value from the event bus (the bus's consumer type under the name these handlers use).
 */
@SuppressWarnings("rawtypes")
public interface ValueConsumer extends s6.a_2 {
    @Override
    void accept(Object value);
}
