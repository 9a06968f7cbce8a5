/*
 * Builds one comma-separated line from seventeen CsvPartyB getters. These are the sixteen columns
 * of CustomCsvPartyA plus the account number, which sits between address line three and birth
 * date. A null getter yields an empty field, and each field ends with a comma, so this method
 * itself writes seventeen separators.
 */
package dalberio.custom.reports.parties;

import dalberio.aml.reports.rbi.csv.parties.CsvPartyB;

public class CustomCsvPartyB extends CsvPartyB {

    public String getCsv() {

        String separator = ",";

        StringBuilder csvBuilder = new StringBuilder();

        // The party type flag uses a ternary while the later fields use if/else. On null, both
        // forms write an empty field followed by a comma, so the output is the same either way.
        csvBuilder.append(getPartyTypeFlag() != null ? getPartyTypeFlag(): "").append(separator);

        if (getCustomerRefNo() != null) csvBuilder.append(getCustomerRefNo()).append(separator); else csvBuilder.append(separator);

        if (getNameFlag() != null) csvBuilder.append(getNameFlag()).append(separator); else csvBuilder.append(separator);

        if (getLastName() != null) csvBuilder.append(getLastName()).append(separator); else csvBuilder.append(separator);

        if (getFirstName() != null) csvBuilder.append(getFirstName()).append(separator); else csvBuilder.append(separator);

        if (getMiddleName() != null) csvBuilder.append(getMiddleName()).append(separator); else csvBuilder.append(separator);

        if (getAddress1() != null) csvBuilder.append(getAddress1()).append(separator); else csvBuilder.append(separator);

        if (getAddress2() != null) csvBuilder.append(getAddress2()).append(separator); else csvBuilder.append(separator);

        if (getAddress3() != null) csvBuilder.append(getAddress3()).append(separator); else csvBuilder.append(separator);

        // The account number is column ten, so from here on each column sits one place later than
        // in CustomCsvPartyA. Birth date, for example, is column eleven here and column ten there.
        if (getAccountNumber() != null) csvBuilder.append(getAccountNumber()).append(separator); else csvBuilder.append(separator);

        if (getBirthDate() != null) csvBuilder.append(getBirthDate()).append(separator); else csvBuilder.append(separator);

        if (getPlaceOfBirth() != null) csvBuilder.append(getPlaceOfBirth()).append(separator); else csvBuilder.append(separator);

        if (getNationality() != null) csvBuilder.append(getNationality()).append(separator); else csvBuilder.append(separator);

        if (getIdType() != null) csvBuilder.append(getIdType()).append(separator); else csvBuilder.append(separator);

        if (getIdentificationNo() != null) csvBuilder.append(getIdentificationNo()).append(separator); else csvBuilder.append(separator);

        if (getTelephoneNo() != null) csvBuilder.append(getTelephoneNo()).append(separator); else csvBuilder.append(separator);

        // Nothing is quoted, so a comma inside any value adds a column. A record with every getter
        // null still yields seventeen commas.
        if (getNatureOfBusiness() != null) csvBuilder.append(getNatureOfBusiness()).append(separator); else csvBuilder.append(separator);

        return csvBuilder.toString();
    }


}
