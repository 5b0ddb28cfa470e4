package melvora;

import com.google.protobuf.GeneratedMessageLite;

public final class RetryConfig extends GeneratedMessageLite<
    RetryConfig, RetryConfig.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private RetryConfig() {
  }
  private RetryPolicy retryPolicy_;
  private TimeoutPolicy timeoutPolicy_;

  public RetryPolicy getRetryPolicy() {
    return retryPolicy_ == null ? RetryPolicy.getDefaultInstance() : retryPolicy_;
  }

  private void privateSetRetryPolicy(
      RetryPolicy value) {
    value.getClass();
  retryPolicy_ = value;
  }

  public TimeoutPolicy getTimeoutPolicy() {
    return timeoutPolicy_ == null ? TimeoutPolicy.getDefaultInstance() : timeoutPolicy_;
  }

  private void privateSetTimeoutPolicy(
      TimeoutPolicy value) {
    value.getClass();
  timeoutPolicy_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  /**
   * Builder for {@link RetryConfig}.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        RetryConfig, Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return This builder for chaining.
     */
    public Builder setRetryPolicy(
        RetryPolicy value) {
      copyOnWrite();
      instance.privateSetRetryPolicy(value);
      return this;
    }

    /**
     * @return This builder for chaining.
     */
    public Builder setTimeoutPolicy(
        TimeoutPolicy value) {
      copyOnWrite();
      instance.privateSetTimeoutPolicy(value);
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RetryConfig> parser = PARSER;
        if (parser == null) {
          synchronized (RetryConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
            "retryPolicy_",
            "timeoutPolicy_",
        };
        String info =
            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
    }
    case NEW_MUTABLE_INSTANCE: {
      return new RetryConfig();
    }
    case NEW_BUILDER: {
      return new Builder();
    }
    }
    throw new UnsupportedOperationException();
  }
  private static final RetryConfig DEFAULT_INSTANCE;
  static {
    RetryConfig defaultInstance = new RetryConfig();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      RetryConfig.class, defaultInstance);
  }

  public static RetryConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RetryConfig> PARSER;

}
