package com.ph.excite.phnews;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.StandInServer;

/** Base of the test classes that need the server stand-in: one for each class, set as the JVM's proxy. */
public abstract class StandInTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0, new File("target/standin"));
        server.useAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
