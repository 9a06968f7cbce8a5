package dalberio.aml.risk.prc;

/**
 * Stands in for the host platform's PRC (prospect customer risk) scoring hook: the host hands each
 * PRC result to getPRCOutput before using it; the project's hook gives back the result to use.
 */
public abstract class DefaultPrc {

    public abstract PRCOutput getPRCOutput(PRCOutput pRCOutput);
}
