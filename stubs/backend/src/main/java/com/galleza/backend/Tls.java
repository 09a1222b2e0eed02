package com.galleza.backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * TLS for the backend stand-in: a certificate made on this machine by the JDK's keytool for every
 * host in the hosts file (key.p12), and a trust store holding it (trust.p12), which the tests'
 * JVM is given as javax.net.ssl.trustStore (root pom). Both are remade when the hosts file changes.
 */
final class Tls {
    static final String PASSWORD = "backend";

    private Tls() {
    }

    /** Makes the key and trust stores at build time: DIR HOSTS-FILE. */
    public static void main(String[] args) throws Exception {
        make(Paths.get(args[0]), Paths.get(args[1]));
    }

    static SSLContext context(Path dir) throws IOException, GeneralSecurityException, InterruptedException {
        Path key = make(dir, Paths.get(System.getProperty("jdk.net.hosts.file", "/etc/hosts")));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(key)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** The key store of dir, (re)made when it is missing or older than the hosts file. */
    static Path make(Path dir, Path hosts) throws IOException, InterruptedException {
        Path key = dir.resolve("key.p12");
        Path trust = dir.resolve("trust.p12");
        if (!Files.exists(trust) || Files.getLastModifiedTime(trust).compareTo(Files.getLastModifiedTime(hosts)) < 0) {
            Files.createDirectories(dir);
            Files.deleteIfExists(key);
            Files.deleteIfExists(trust);
            Path cert = dir.resolve("backend.cer");
            keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=backend", "-ext", "SAN=" + sans(hosts), "-keystore", key.toString(),
                    "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool("-exportcert", "-alias", "backend", "-keystore", key.toString(), "-storepass", PASSWORD,
                    "-file", cert.toString());
            keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cert.toString(),
                    "-keystore", trust.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
        }
        return key;
    }

    /** "dns:a,dns:b,..." for every name in the hosts file. */
    private static String sans(Path hosts) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String line : Files.readAllLines(hosts)) {
            String l = line.replaceAll("#.*", "").trim();
            if (l.isEmpty()) {
                continue;
            }
            String[] parts = l.split("\\s+");
            for (int i = 1; i < parts.length; i++) {
                names.add("dns:" + parts[i]);
            }
        }
        return String.join(",", names);
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        for (String a : args) {
            cmd.add(a);
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + cmd);
        }
    }
}
