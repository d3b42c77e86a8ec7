package stubserver;

/**
 * The payment files under /pay/: WeChat and Alipay prepay requests (the payment itself never completes here,
 * the app's SDK stand-ins answer not paid), and the bank-card (UnionPay) payments the server performs.
 */
final class PayApi {

    private PayApi() {
    }

    /** /pay/wxpay/index_diamond.php, /pay/alipay/index_diamond.php: a diamond recharge order. */
    static StubServer.Api diamond(State state) {
        return request -> request.key != Request.Key.USER ? Reply.loginInvalid()
                : WalletApi.prepay(state, request, "diamond_orders", "diamond_id");
    }
}
