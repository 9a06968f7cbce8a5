package dalberio.aml.risk.prc;

/**
 * Stands in for the host platform's PRC (prospect customer risk) scoring hook: the host hands each
 * PRC result to getPRCOutput before using it. The default keeps the result as the PRC gave it.
 */
public class DefaultPrc {

    public PRCOutput getPRCOutput(PRCOutput pRCOutput) {
        return pRCOutput;
    }
}
