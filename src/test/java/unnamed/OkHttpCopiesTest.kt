package unnamed

import java.io.IOException
import java.net.InetAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import kotlin.Pair
import okhttp3.Authenticator
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.TlsVersion
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import okhttp3.internal.tls.CertificateChainCleaner
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The copies of OkHttp internals. */
class OkHttpCopiesTest {
    /**
     * certificateAuthority(0) allows no intermediate CAs below root, so root can sign only leaves
     * such as the one below.
     */
    private val root = HeldCertificate.Builder().certificateAuthority(0).commonName("root").build()
    private val leaf = HeldCertificate.Builder().signedBy(root)
        .addSubjectAlternativeName("*.example.com").addSubjectAlternativeName("127.0.0.1").build()

    /**
     * A cleartext HTTP/1.1 address: the three nulls are the SSL socket factory, hostname verifier
     * and certificate pinner, so connecting is a plain TCP connect.
     */
    private fun address(port: Int) = okhttp3.Address(
        "127.0.0.1", port, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null, Authenticator.NONE,
        Proxy.NO_PROXY, listOf(Protocol.HTTP_1_1), listOf(ConnectionSpec.CLEARTEXT), ProxySelector.getDefault()
    )

    @Test
    fun hostnameVerifierMatchesOneWildcardLabelAndIpEntries() {
        val certificate = leaf.certificate
        assertTrue(CertificateHostnameVerifier.matchesHostname("api.example.com", certificate))
        assertTrue(CertificateHostnameVerifier.matchesHostname("127.0.0.1", certificate))
        // A wildcard stands for one label only, so the two-label prefix "a.api" fails.
        assertFalse(CertificateHostnameVerifier.matchesHostname("a.api.example.com", certificate))
        assertFalse(CertificateHostnameVerifier.matchesHostname("example.org", certificate))
        // IP entries must match exactly; a neighbouring address fails.
        assertFalse(CertificateHostnameVerifier.matchesHostname("127.0.0.2", certificate))
    }

    @Test
    fun trustedCertificateIndexFindsTheIssuerWhoseKeySigned() {
        // The impostor has the same subject name as root but its own key, so an issuer lookup by
        // name alone would wrongly pick root.
        val impostor = HeldCertificate.Builder().certificateAuthority(0).commonName("root").build()
        val impostorLeaf = HeldCertificate.Builder().signedBy(impostor).build()
        val index = TrustedCertificateIndex(root.certificate)
        assertEquals(root.certificate, index.findIssuerCertificate(leaf.certificate))
        // impostorLeaf names "root" as issuer, but root's key did not sign it, so no issuer is
        // found.
        assertNull(index.findIssuerCertificate(impostorLeaf.certificate))
    }

    @Test
    fun certificateVerifierTaskCleansThePeerChainForTheAddressHost() {
        // The peer sent only the leaf; the chain cleaner, anchored at root, has to add the root
        // itself.
        val handshake = Handshake.get(TlsVersion.TLS_1_3, CipherSuite.TLS_AES_128_GCM_SHA256, listOf(leaf.certificate), listOf())
        val task = CertificateVerifierTask(CertificatePinner(CertificateChainCleaner.get(root.certificate)), handshake, address(443))
        assertEquals(listOf(leaf.certificate, root.certificate), task())
    }

    @Test
    fun connectionFinderConnectsPoolsAndCountsFailures() {
        // Port 0 takes any free port; the backlog of 50 lets the client's connect complete
        // although the test never calls accept.
        ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).use { server ->
            val client = OkHttpClient()
            val address = address(server.localPort)
            val pool = ConnectionPool()
            // Each finder gets a fresh RealCall but shares the same pool, so a later finder can
            // reuse what an earlier one pooled.
            fun finder() = ConnectionFinder(
                pool, address, RealCall(client, client.newCall(Request.Builder().url(address.url).build())), EventListener.NONE
            )
            val connection = finder().findConnection(1000, 1000, 1000, false, false)
            assertTrue(connection.isHealthy(false) && connection in pool.connections)
            // The second finder finds the healthy pooled connection and returns it instead of
            // dialling again.
            assertSame(connection, finder().findConnection(1000, 1000, 1000, false, false))

            val finder = finder()
            finder.trackFailure(StreamResetException(ErrorCode.REFUSED_STREAM))
            finder.trackFailure(ConnectionShutdownException())
            finder.trackFailure(IOException("reset"))
            // Each exception kind lands in its own counter: a REFUSED_STREAM reset, a connection
            // shutdown, and any other IOException.
            assertEquals(listOf(1, 1, 1), listOf(finder.refusedStreamCount, finder.connectionShutdownCount, finder.otherFailureCount))
            // The pooled connection's socket is closed by hand; the use block only closes the
            // server.
            connection.socket?.closeQuietly()
        }
    }

    @Test
    fun http2TasksMergeSettingsAndHandWriteFailuresToTheConnection() {
        val acked = mutableListOf<Settings>()
        val windowUpdates = mutableListOf<Pair<Int, Long>>()
        val failures = mutableListOf<IOException?>()
        val heard = CountDownLatch(1)
        // The stream starts with a write limit of 65535 bytes.
        val stream = Http2Stream(65535L)
        val connection = object : Http2Connection {
            override val connectionName = "test"
            override val writer = object : Http2Writer {
                override fun applyAndAckSettings(peerSettings: Settings) {
                    acked += peerSettings
                }
                override fun ping(payload1: Int, payload2: Int, ack: Boolean) = throw IOException("broken pipe")
                override fun windowUpdate(streamId: Int, windowSizeIncrement: Long) {
                    windowUpdates += streamId to windowSizeIncrement
                }
            }
            // Setting 4 is already 100 here, so the merge below must keep it.
            override var peerSettings = Settings().set(4, 100)
            override val streams = mapOf(3 to stream)
            override val settingsListenerQueue = TaskQueue()
            // The listener may run on the settings queue's thread, hence the latch that the test
            // awaits.
            override val listener = Http2Connection.Listener { _, _ -> heard.countDown() }
            override fun failConnection(e: IOException?) {
                failures += e
            }
        }

        // The new settings set only id 7, which initialWindowSize reads.
        SettingsUpdateTask("settings", Http2Connection.ReaderRunnable(connection), Settings().set(7, 65635)).execute()
        assertEquals(listOf(100, 65635), listOf(connection.peerSettings.values[4], connection.peerSettings.initialWindowSize))
        // The writer acks with the merged settings, the same object that now sits in peerSettings.
        assertEquals(listOf(connection.peerSettings), acked)
        // The stream's write limit moves from 65535 to the new initial window of 65635.
        assertEquals(65635L, stream.writeBytesMaximum)
        assertTrue(heard.await(5, TimeUnit.SECONDS))

        assertEquals(-1L, DelayedWriteTask("window", connection, 3, 1000L).execute())
        assertEquals(listOf(3 to 1000L), windowUpdates)
        // ping throws "broken pipe"; the task passes it to failConnection rather than throwing,
        // and still returns -1L.
        assertEquals(-1L, ConnectionTask("ping", connection).execute())
        assertEquals("broken pipe", failures.single()?.message)
    }
}
