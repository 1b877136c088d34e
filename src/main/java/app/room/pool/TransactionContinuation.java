package app.room.pool;

/**
 * Continuation for the pooled connection's suspending transaction call; it keeps the call's
 * progress between suspensions.
 */
@Mb.e_2(c = "androidx.room.driver.SupportSQLitePooledConnection", f = "SupportSQLiteConnectionPool.android.kt", l = {83}, m = "transaction")
public final class TransactionContinuation<R> extends Mb.c_2 {
    public d_2 connection;
    public T3.b_2 savedArgument;
    public Object result;
    public int label;
    public final d_2 owner;

    public TransactionContinuation(d_2 connectionPool, Mb.c_2 completion) {
        super(completion);
        this.owner = connectionPool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume bit so the suspended call continues its state machine instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // Re-enters e with null arguments; on resume the call reads its progress from this
        // continuation rather than from them.
        return this.owner.e(null, null, this);
    }
}
