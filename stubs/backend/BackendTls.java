// Stand-in for the backend's TLS certificate, trusted by this JVM.
package backend;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stands in for the backend's TLS setup: a self-signed certificate for "localhost", kept under
 * target/backend-standin/ so that every start (and every test JVM) serves the same one, and a
 * PKCS12 trust store holding the JDK's CA certificates plus this one. The JVM is made to trust it
 * through the javax.net.ssl.trustStore system properties, so the app's own HTTPS clients connect
 * unchanged.
 */
final class BackendTls {

    private static final Path DIRECTORY = Paths.get("target", "backend-standin");
    private static final Path CERTIFICATE = DIRECTORY.resolve("localhost.pem");
    private static final Path TRUST_STORE = DIRECTORY.resolve("truststore.p12");
    private static final String TRUST_STORE_PASSWORD = "backend-standin";
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private static HeldCertificate certificate;

    private BackendTls() {
    }

    /** The server side: the certificate and its key. Trusts the certificate JVM-wide first. */
    static synchronized SSLContext serverContext() throws IOException {
        HeldCertificate held = certificate();
        trust(held);
        return new HandshakeCertificates.Builder().heldCertificate(held).build().sslContext();
    }

    private static HeldCertificate certificate() throws IOException {
        if (certificate == null) {
            Files.createDirectories(DIRECTORY);
            HeldCertificate stored = null;
            if (Files.exists(CERTIFICATE)) {
                try {
                    stored = HeldCertificate.decode(new String(Files.readAllBytes(CERTIFICATE), StandardCharsets.US_ASCII));
                } catch (IllegalArgumentException unreadable) {
                    stored = null;
                }
            }
            if (stored == null || stored.certificate().getNotAfter().before(new Date(System.currentTimeMillis() + ONE_DAY_MILLIS))) {
                stored = new HeldCertificate.Builder()
                        .commonName("localhost")
                        .addSubjectAlternativeName("localhost")
                        .duration(365, TimeUnit.DAYS)
                        .build();
                write(CERTIFICATE, (stored.certificatePem() + stored.privateKeyPkcs8Pem()).getBytes(StandardCharsets.US_ASCII));
            }
            certificate = stored;
        }
        return certificate;
    }

    private static void trust(HeldCertificate held) throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            File jdkStore = new File(System.getProperty("java.home"), "lib/security/cacerts");
            if (jdkStore.isFile()) {
                KeyStore cacerts = KeyStore.getInstance(jdkStore, "changeit".toCharArray());
                for (String alias : Collections.list(cacerts.aliases())) {
                    if (cacerts.isCertificateEntry(alias)) {
                        store.setCertificateEntry(alias, cacerts.getCertificate(alias));
                    }
                }
            }
            store.setCertificateEntry("backend-standin-localhost", held.certificate());
            Path temporary = Files.createTempFile(DIRECTORY, "truststore", ".p12");
            try (OutputStream out = Files.newOutputStream(temporary)) {
                store.store(out, TRUST_STORE_PASSWORD.toCharArray());
            }
            Files.move(temporary, TRUST_STORE, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot write the trust store", e);
        }
        System.setProperty("javax.net.ssl.trustStore", TRUST_STORE.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static void write(Path file, byte[] bytes) throws IOException {
        Path temporary = Files.createTempFile(DIRECTORY, file.getFileName().toString(), ".tmp");
        Files.write(temporary, bytes);
        Files.move(temporary, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
