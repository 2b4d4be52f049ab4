/*
 * Checks over loopback sockets that the writer delivers each of its signals as one message a
 * receiving thread reads back, and that a socket whose write fails is dropped from the set the
 * writer was given. Each test connects a real client and server pair and hands the sending end to
 * Zapisovac in a HashSet. It reads on the other end with PrijimaciThread into a Zachytavac, whose
 * handler records the messages on the event dispatch thread.
 */
package synetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class ZapisovacTest {

    @Test
    void spravySaPrenasajuSDlzkouVDvochBajtoch() throws Exception {
        InetAddress lokalna = InetAddress.getLoopbackAddress();
        try (ServerSocket server = new ServerSocket(0, 1, lokalna);
                Socket odosielatel = new Socket(lokalna, server.getLocalPort());
                Socket prijemca = server.accept()) {
            HashSet<Socket> sockety = new HashSet<>();
            sockety.add(odosielatel);
            Zapisovac zapisovac = new Zapisovac(sockety);
            Zachytavac ziak = new Zachytavac();
            ziak.socket = prijemca;
            // The five-second timeout makes a read that waits for a message which never arrives
            // end instead of blocking the test forever.
            prijemca.setSoTimeout(5000);
            PrijimaciThread prijimac = new PrijimaciThread(ziak);

            // 300 bytes need the high byte of the length too
            String dlha = "x".repeat(300);
            zapisovac.setSignal("text", dlha);
            zapisovac.pushSignal("detail");
            zapisovac.unsyncSignal(odosielatel);
            zapisovac.expSignal("ruth");
            zapisovac.startSignal();
            zapisovac.stopSignal();
            // One read per signal sent above, six in all, each of which must report success.
            for (int i = 0; i < 6; i++) {
                assertTrue(prijimac.prijmiSpravu());
            }
            // The empty task goes through Okna.naEdt so the recorded list is compared only after
            // the handler's earlier work on the event dispatch thread.
            Okna.naEdt(() -> {
            });
            assertEquals(List.of("SETtext," + dlha, "PUSHdetail", "UNSYNC", "EXPruth", "START", "STOP"),
                    ziak.prijate);

            // Half-closing the sender's output gives the receiver end of stream, which the test
            // expects prijmiSpravu to report as false.
            odosielatel.shutdownOutput();
            assertFalse(prijimac.prijmiSpravu());
        }
    }

    @Test
    void socketKtoryZlyhalSaVyradi() throws Exception {
        InetAddress lokalna = InetAddress.getLoopbackAddress();
        // A backlog of two lets both clients connect before either is accepted.
        try (ServerSocket server = new ServerSocket(0, 2, lokalna);
                Socket zatvoreny = new Socket(lokalna, server.getLocalPort());
                Socket ziak = new Socket(lokalna, server.getLocalPort());
                Socket prvy = server.accept();
                Socket druhy = server.accept()) {
            HashSet<Socket> sockety = new HashSet<>(List.of(zatvoreny, ziak));
            // Closing this socket before the writer uses it makes its write fail, so afterwards
            // the set must hold only the open one.
            zatvoreny.close();
            new Zapisovac(sockety).startSignal();

            assertEquals(java.util.Set.of(ziak), sockety);
            Zachytavac okno = new Zachytavac();
            // The accept order is not known ahead, so the server end of the open client is found
            // by matching its remote port to that client's local port.
            okno.socket = ziak.getLocalPort() == druhy.getPort() ? druhy : prvy;
            assertTrue(new PrijimaciThread(okno).prijmiSpravu());
            Okna.naEdt(() -> {
            });
            assertEquals(List.of("START"), okno.prijate);
        }
    }
}
