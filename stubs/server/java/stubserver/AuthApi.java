package stubserver;

/** /auth.api.php: device authorisation. */
final class AuthApi implements StubServer.Api {

    private final State state;

    AuthApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        switch (request.act()) {
            case "deviceAuth":
                return deviceAuth(request);
            default:
                return Reply.fail("unknown act: " + request.act());
        }
    }

    /** Opened with INIT_KEY; issues a session (SID) and the device key that later requests use. */
    private Reply deviceAuth(Request request) {
        if (request.key != Request.Key.INIT || request.get("deviceSN").isEmpty()) {
            return Reply.fail("设备认证失败");
        }
        State.Session session = new State.Session(State.newKey(), State.newKey());
        session.sn = request.get("deviceSN");
        state.sessions.put(session.sid, session);
        return Reply.ok(null).top("SID", session.sid).top("deviceKEY", session.deviceKey);
    }
}
