package unnamed;

/** Stands in for Compose foundation's MutatePriority (who may interrupt a scroll) under the name ChannelSource. */
public enum ChannelSource {
    Default,
    UserInput,
    PreventUserInput
}
