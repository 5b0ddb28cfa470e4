package proto;

import com.google.protobuf.GeneratedMessageLite;

public final class DeviceInfo extends
        com.google.protobuf.GeneratedMessageLite<
                DeviceInfo, DeviceInfo.Builder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    private DeviceInfo() {
    }
    private StaticDeviceInfo staticDeviceInfo_;
    private void setStaticDeviceInfo(StaticDeviceInfo value) {
        value.getClass();
        staticDeviceInfo_ = value;

    }

    private DynamicDeviceInfo dynamicDeviceInfo_;
    private void setDynamicDeviceInfo(DynamicDeviceInfo value) {
        value.getClass();
        dynamicDeviceInfo_ = value;

    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DeviceInfo();
            }
            case NEW_BUILDER: {
                return new DeviceInfo.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "staticDeviceInfo_",
                        "dynamicDeviceInfo_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001"
                                + "\t\u0002\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<DeviceInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<DeviceInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return Byte.valueOf((byte) 1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static volatile com.google.protobuf.Parser<DeviceInfo> PARSER;
    private static final DeviceInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DeviceInfo();
        GeneratedMessageLite.registerDefaultInstance(
                DeviceInfo.class, DEFAULT_INSTANCE);
    }

    /**
     * @return a new builder for {@code DeviceInfo}
     */
    public static DeviceInfo.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static final class Builder extends
            GeneratedMessageLite.Builder<DeviceInfo, DeviceInfo.Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        // Construct using DeviceInfo.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Builder setDynamicDeviceInfo(DynamicDeviceInfo value) {
            copyOnWrite();
            instance.setDynamicDeviceInfo(value);
            return this;
        }
        public Builder setStaticDeviceInfo(StaticDeviceInfo value) {
            copyOnWrite();
            instance.setStaticDeviceInfo(value);
            return this;
        }

    }

}
