package dalberio.aml.reports.rbi.csv;

import dalberio.aml.reports.rbi.csv.parties.CsvParty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** Stands in for the host platform's CSV report detail record with its parties. */
@Getter
@Setter
public abstract class CsvDetail {
    private String recordIndicator;
    private String tranDate;
    private String tranCode;
    private String tranRefNo;
    private String accountNo;
    private String oldAccountNo;
    private String tranAmtPhp;
    private String tranAmtFx;
    private String fxCurCode;
    private String natureOfTran;
    private String inceptionDate;
    private String maturityDate;
    private String amountOfClaim;
    private String noOfShares;
    private String netAssetValue;
    private String nameOfCorrBank;
    private String address1;
    private String address2;
    private String address3;
    private String countryCode;
    private String custId;
    private List<CsvParty> partiesList = new ArrayList<>();

    /** The record's fields, then each party's fields, as one CSV line. */
    public abstract String getCsv();
}
