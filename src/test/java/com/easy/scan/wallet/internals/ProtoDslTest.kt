/*
 * Builds one message of each kind with the Kotlin protobuf DSL wrappers from the gateway, proto,
 * dalmerel and melvora packages. Each message is encoded with toByteArray, parsed back with its
 * own parseFrom, and then checked: the parsed copy must equal the built one or carry each field
 * that was set. Every DSL is made with create over a fresh builder and filled by setter calls or
 * property assignment. It is finished with build, or _build in melvora, and nested messages are
 * built first and passed into their parent's setter. Two builder-made messages, proto.DeviceInfo
 * and melvora.RetryConfig, are checked on their encoded bytes instead, and the tests share no
 * state but the fixed byte payload.
 */
package com.easy.scan.wallet.internals

import com.google.protobuf.ByteString
import com.google.protobuf.Struct
import com.google.protobuf.Timestamp
import com.google.protobuf.Value
import gatewayprotocol.v1.ClientInfoOuterClass.MediationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The first commit's protobuf DSL builders (packages gateway, proto, dalmerel, melvora) over the messages
 * of src/main/proto (compiled by protoc): each DSL fills its builder, and the message it builds comes back
 * unchanged from its own bytes.
 */
class ProtoDslTest {

    /**
     * One ByteString reused for every bytes field below, so each check after parsing compares
     * against exactly the content that was written.
     */
    private val bytes = ByteString.copyFromUtf8("\u0001payload\u00ff")

    @Test
    fun gatewayDslsBuildMessagesThatRoundTrip() {
        // Latency is filled with setters of several scalar kinds; the debit-augury flag is not
        // asserted on its own but is covered by the whole-message equality after parsing.
        val latency = gateway.LatencyDsl.create(gateway.Metrics.Latency.newBuilder()).apply {
            setConnectivity(true)
            // A value above Int.MAX_VALUE (2_147_483_647), so the field must keep all 64 bits to
            // read back equal.
            setClientLruTimeFoundMs(1_700_000_000_123L)
            setBlindBidCalculationTimeMs(42)
            setRequestSizeBytes(1536.5)
            setHttpResponseCode(204)
            setIsOptimizedByDebitAugury(true)
        }.build()
        val back = gateway.Metrics.Latency.parseFrom(latency.toByteArray())
        // Message equality compares every field, including those not asserted one by one below.
        assertEquals(latency, back)
        assertTrue(back.connectivity)
        assertEquals(1_700_000_000_123L, back.clientLruTimeFoundMs)
        assertEquals(42, back.blindBidCalculationTimeMs)
        // A delta of 0.0 asks for exact equality, which holds because 1536.5 is exactly
        // representable as a double.
        assertEquals(1536.5, back.requestSizeBytes, 0.0)
        assertEquals(204, back.httpResponseCode)

        val builder = gateway.ClientDetails.newBuilder()
        // The DSL object is kept rather than built at once, so its mediationProvider property can
        // be read back before building.
        val client = gateway.ClientDetailsDsl.create(builder).apply {
            setSdkVersionName("4.12.0")
            setModel("Pixel 8")
            setControllerCount("2")
            setMediationAdapterVersion(7)
            // The enum is assigned as a property instead of through a setter, and the next
            // assertion reads it through the DSL getter before any build.
            mediationProvider = MediationProvider.MEDIATION_PROVIDER_UNSPECIFIED
        }
        assertEquals(MediationProvider.MEDIATION_PROVIDER_UNSPECIFIED, client.mediationProvider)
        val details = gateway.ClientDetails.parseFrom(client.build().toByteArray())
        assertEquals("4.12.0", details.sdkVersionName)
        assertEquals("Pixel 8", details.model)
        assertEquals("2", details.controllerCount)
        assertEquals(7, details.mediationAdapterVersion)

        val record = gateway.InstanceRecordDsl.create(gateway.InstanceRecord.newBuilder()).apply {
            // The nested Instance is built by its own DSL and passed in finished, as every
            // sub-message is in these tests.
            setInstance(gateway.InstanceDsl.create(gateway.Instance.newBuilder()).apply { setName("n"); setValue("v") }.build())
            setId(bytes)
            setEnablePrivacy(true)
            setChecksum("c0ffee")
        }.build()
        val record2 = gateway.InstanceRecord.parseFrom(record.toByteArray())
        assertEquals(record, record2)
        assertEquals("v", record2.instance.value)
        // ByteString equality compares content, so the parsed id matches the shared payload.
        assertEquals(bytes, record2.id)
    }

    @Test
    fun protoDslsAndDeviceInfoBuildMessagesThatRoundTrip() {
        val flags = proto.FlagsDsl.create(proto.Flags.newBuilder())
        // Nothing is set yet, so the flag reads as its default false.
        assertFalse(flags.secondFlag)
        // One flag is set by property assignment and one by setter; firstFlag is never set and
        // must parse back false.
        flags.secondFlag = true
        flags.setThirdFlag(true)
        val f = proto.Flags.parseFrom(flags.build().toByteArray())
        assertTrue(f.secondFlag && f.thirdFlag && !f.firstFlag)

        val settings = proto.NumericSettingsDsl.create(proto.NumericSettings.newBuilder()).apply {
            // thirdCount is negative, and ratio and factor are floats; 0.25f is exactly
            // representable, so the later float check uses a delta of 0.
            setFirstCount(3); setThirdCount(-9); setFlag(true); setRatio(0.25f); setFactor(2.5f)
        }.build()
        val policy = proto.PolicyConfigDsl.create(proto.PolicyConfig.newBuilder()).apply {
            // The policy is the empty default instance; setting a message field even to its
            // default marks it present, so it comes back with hasRetryPolicy true.
            setNumber(settings); setPolicy(proto.RetryPolicy.getDefaultInstance())
        }.build()
        val p = proto.PolicyConfig.parseFrom(policy.toByteArray())
        assertEquals(settings, p.number)
        assertEquals(-9, p.number.thirdCount)
        assertEquals(0.25f, p.number.ratio, 0f)
        assertTrue(p.hasRetryPolicy())

        val struct = Struct.newBuilder().putFields("k", Value.newBuilder().setStringValue("v").build()).build()
        val options = proto.OptionsMessageDsl.create(proto.OptionsMessage.newBuilder())
        // The repeated field is filled through the DSL's collection property; the empty default
        // Struct still counts as an element, so two entries come back.
        with(options) { options.options.addAll(listOf(struct, Struct.getDefaultInstance())) }
        val o = proto.OptionsMessage.parseFrom(options.build().toByteArray())
        assertEquals(2, o.optionsCount)
        // getFieldsOrThrow throws if the key is missing, so this also checks that the map entry
        // survived.
        assertEquals("v", o.getOptions(0).getFieldsOrThrow("k").stringValue)

        val record = proto.DataRecordDsl.create(proto.DataRecord.newBuilder()).apply {
            setData(bytes); setName("record"); setSize(12); setSection(proto.Section.getDefaultInstance())
        }.build()
        assertEquals(record, proto.DataRecord.parseFrom(record.toByteArray()))

        // the hand-written proto.DeviceInfo: its two sub-messages go out as fields 1 and 2
        val info = proto.DeviceInfo.newBuilder()
            .setStaticDeviceInfo(proto.StaticDeviceInfo.getDefaultInstance())
            .setDynamicDeviceInfo(proto.DynamicDeviceInfo.getDefaultInstance())
            .build()
        val wire = info.toByteArray()
        // Each entry is a tag byte then a length. The tag is the field number shifted left by 3,
        // ORed with wire type 2 (length-delimited), so field 1 gives 0x0a and field 2 gives 0x12.
        // Each default sub-message encodes as zero bytes, so both lengths are 0.
        assertArrayEquals(byteArrayOf(0x0a, 0, 0x12, 0), wire)
        // Reparsing through the message's own parser and encoding again must give the same four
        // bytes.
        assertArrayEquals(wire, info.parserForType.parseFrom(wire).toByteArray())
    }

    @Test
    fun dalmerelDslsBuildMessagesThatRoundTrip() {
        val store = dalmerel.StoreDsl.create(dalmerel.CacheConfig.Store.newBuilder()).apply {
            setStringValue1("first"); setStringValue13("last"); setIntValue3(33)
        }.build()
        val config = dalmerel.CacheConfigKt.Dsl.create(dalmerel.CacheConfig.newBuilder()).apply {
            // Long.MAX_VALUE is the largest 64-bit value, so the field must keep its full range
            // through encoding.
            setLongValue1(Long.MAX_VALUE)
            setIntValue4(4)
            setBoolValue2(true)
            // Strings are appended through the DSL's stores collection; their order must be kept,
            // as the list comparison after parsing checks.
            stores.addAllStores(listOf("a", "b"))
            setStringValue8("eight")
            setStore(store)
        }.build()
        val c = dalmerel.CacheConfig.parseFrom(config.toByteArray())
        assertEquals(config, c)
        assertEquals(Long.MAX_VALUE, c.longValue1)
        assertEquals(listOf("a", "b"), c.storesList)
        assertEquals("last", c.store.stringValue13)
        assertEquals(33, c.store.intValue3)

        val request = dalmerel.AdRequestInfoDsl.create(dalmerel.AdRequestInfo.newBuilder()).apply {
            setCacheConfig(config)
            setPayloadBytes(bytes)
            setIntPair(dalmerel.IntPairDsl.create(dalmerel.IntPair.newBuilder()).apply { setCount(2); setIntValue(5) }.build())
            // A negative int is included so the round trip covers sign handling.
            setStringValue1("s"); setBoolValue1(true); setIntValue1(-1)
        }.build()
        val r = dalmerel.AdRequestInfo.parseFrom(request.toByteArray())
        assertEquals(request, r)
        assertEquals(5, r.intPair.intValue)
        assertEquals(-1, r.intValue1)

        val batches = dalmerel.BatchesDsl.create(dalmerel.Batches.newBuilder())
        // getBatch() gives the DSL's repeated-field view; the three strings added here must parse
        // back in the same order.
        with(batches) { getBatch().addAllBatch(listOf("x", "y", "z")) }
        assertEquals(listOf("x", "y", "z"), dalmerel.Batches.parseFrom(batches.build().toByteArray()).batchList)

        // Both seconds and nanos are set, so the equality check after parsing covers both parts of
        // the Timestamp.
        val time = Timestamp.newBuilder().setSeconds(1_700_000_000L).setNanos(5).build()
        val body = dalmerel.BodyDsl.create(dalmerel.Envelope.Body.newBuilder()).apply {
            setKey(time); setByteStringValue(bytes)
        }.build()
        val envelope = dalmerel.EnvelopeKt.Dsl.create(dalmerel.Envelope.newBuilder()).apply {
            // payload is assigned the empty default header; hasPayload after parsing shows that an
            // empty sub-message set this way is still present.
            payload = dalmerel.Envelope.PayloadHeader.getDefaultInstance()
            setBody(body)
        }.build()
        val e = dalmerel.Envelope.parseFrom(envelope.toByteArray())
        assertTrue(e.hasPayload())
        assertEquals(time, e.body.key)
        assertEquals(bytes, e.body.byteStringValue)
    }

    @Test
    fun melvoraDslsAndRetryConfigBuildMessagesThatRoundTrip() {
        // Only seconds is set (86_400, one day); nanos stays 0.
        val time = Timestamp.newBuilder().setSeconds(86_400L).build()
        val txn = melvora.TransactionEventRequestDsl.create(melvora.TransactionEventRequest.newBuilder()).apply {
            setProductId("vip_year"); setTransactionId("GPA.1234"); setCurrency("EUR"); setTimestamp(time); setPayload(bytes)
        }._build()
        val t = melvora.TransactionEventRequest.parseFrom(txn.toByteArray())
        assertEquals(txn, t)
        assertEquals("GPA.1234", t.transactionId)
        assertEquals(86_400L, t.timestamp.seconds)

        val ints = melvora.IntFieldDsl.create(melvora.IntFields.newBuilder())
        // Fields are set by property assignment, and the read of fifth checks the DSL getter
        // before the message is built.
        ints.first = 1; ints.fifth = 5
        assertEquals(5, ints.fifth)
        val device = melvora.DynamicDeviceInfoKt.Dsl.create(melvora.DynamicDeviceInfo.newBuilder()).apply {
            // 1L shl 33 is 8_589_934_592, beyond 32 bits, so freeMemory must keep a 64-bit value.
            setBatteryLevel(0.5); setFreeMemory(1L shl 33); setLanguage("de"); setLowPowerMode(true); setTimeZone("UTC")
        }._build()
        val request = melvora.DeviceRequestDsl.create(melvora.DeviceRequest.newBuilder()).apply {
            setSessionToken(bytes); setIntFields(ints._build()); setDynamicDeviceInfo(device)
        }._build()
        val header = melvora.PayloadHeaderDsl.create(melvora.RequestEnvelope.PayloadHeader.newBuilder())
        header.setDiagnosticEventRequest(melvora.DiagnosticEventRequest.getDefaultInstance())
        header.setDeviceRequest(request) // one of: replaces the diagnostic request
        // After the one-of switch, the DSL's diagnosticRequest getter gives the default instance
        // rather than null, and the parsed header holds only the device request.
        assertEquals(melvora.DiagnosticEventRequest.getDefaultInstance(), header.diagnosticRequest)
        val h = melvora.RequestEnvelope.PayloadHeader.parseFrom(header._build().toByteArray())
        assertTrue(h.hasDeviceRequest())
        assertFalse(h.hasDiagnosticEventRequest())
        assertEquals(1L shl 33, h.deviceRequest.dynamicDeviceInfo.freeMemory)
        // The IntFields built earlier travel two levels deep and keep fifth = 5.
        assertEquals(5, h.deviceRequest.intFields.fifth)

        val label = melvora.TextEntryDsl.create(melvora.TextEntry.newBuilder()).apply { setText("label") }._build()
        val binary = melvora.BinaryRecordDsl.create(melvora.BinaryRecord.newBuilder()).apply {
            setData(bytes); setVersion(3); setLabel(label)
        }._build()
        // The label is a nested message, so its text surviving shows the sub-message was encoded
        // inside the record.
        assertEquals("label", melvora.BinaryRecord.parseFrom(binary.toByteArray()).label.text)

        // the hand-written melvora.RetryConfig over RetryPolicy / TimeoutPolicy
        val retry = melvora.RetryConfig.newBuilder()
            .setRetryPolicy(melvora.RetryPolicy.getDefaultInstance())
            .setTimeoutPolicy(melvora.TimeoutPolicy.getDefaultInstance())
            .build()
        assertEquals(melvora.RetryPolicy.getDefaultInstance(), retry.retryPolicy)
        // Compared by bytes: encode, parse with the message's parser, encode again; equal arrays
        // show both policies survive the round trip.
        assertArrayEquals(retry.toByteArray(), retry.parserForType.parseFrom(retry.toByteArray()).toByteArray())
    }
}
