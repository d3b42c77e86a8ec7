/*
 * First step of a shop application form, collecting name, type, classify, contact, phone, intro
 * and up to nine material photos into an ApplyInfo. newInstance packs the choice lists, the rule
 * and any earlier info into the arguments Bundle, initData reads them back, and initViews fills
 * the inputs and the photo grid from that info. Each text change or dialog choice updates a flag
 * or mInfo and then calls checkNext, which turns the next button on or off. saveToInfo copies the
 * current inputs into mInfo before it goes to the host through toStep2 or the info getter.
 */
package com.syvidex.store.ui.my.apply

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.OnClick
import butterknife.OnTextChanged
import com.syvidex.store.R
import com.syvidex.store.adapter.my.apply.ApplyShopPhotoAdapter
import com.syvidex.store.bean.my.apply.ApplyInfo
import com.syvidex.store.bean.my.apply.ApplySelect
import com.syvidex.store.dialog.ApplyShopClassifySelectDialog
import com.syvidex.store.dialog.ApplyShopCommonSelectDialog
import com.syvidex.store.ui.discovery.DiscoveryImageDetailActivity
import com.syvidex.store.ui.web.NormalWebActivity
import com.syvidex.store.utils.Utils
import kotlinx.android.synthetic.main.fragment_apply_shop_step1.*

class ApplyShopStep1Fragment : BaseApplyShopFragment(),
        ApplyShopCommonSelectDialog.OnSelectListener,
        ApplyShopClassifySelectDialog.OnClassifySelectClickListener {

    // These lateinit fields are assigned only in initData, from the arguments Bundle.
    private lateinit var mTypeList: ArrayList<ApplySelect>
    private lateinit var mClassifyList: ArrayList<ApplySelect>
    private lateinit var mRule: String
    private lateinit var mInfo: ApplyInfo

    // The photo adapter is capped at MAX_IMAGE_COUNT, the same limit used by the click handler and
    // by handlePhoto.
    private val mAdapter: ApplyShopPhotoAdapter by lazy {ApplyShopPhotoAdapter(MAX_IMAGE_COUNT)}
    // Each flag records whether its text field is non-empty and is updated by the matching
    // OnTextChanged handler. Type and classify are checked through the ids in mInfo instead.
    private var mNameNotEmpty = false
    private var mContactNotEmpty = false
    private var mPhoneNotEmpty = false
    private var mIntroNotEmpty = false

    override fun initData(arguments: Bundle?, savedInstanceState: Bundle?) {
        super.initData(arguments, savedInstanceState)
        arguments?.let {
            mTypeList = it.getSerializable(KEY_TYPE_LIST) as ArrayList<ApplySelect>
            mClassifyList = it.getSerializable(KEY_CLASSIFY_LIST) as ArrayList<ApplySelect>
            mRule = it.getString(KEY_RULE, "")
            // A null info stored by newInstance falls back to a new ApplyInfo here.
            mInfo = it.getSerializable(KEY_INFO) as ApplyInfo? ?: ApplyInfo()
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // Index 0 marks this as the first step in the shared header.
        mHeaderView.setSelectPosition(0)

        with(mRv) {
            // With no item animator, inserts and changes from handlePhoto redraw without
            // animation.
            itemAnimator = null
            layoutManager = GridLayoutManager(mBaseActivity, 3)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.getItem(position)
            // An empty item is the add placeholder, so it asks the host for a picker limited to
            // the free slots. For example, with three photos the placeholder sits at position 3
            // and 9 - 3 = 6 more may be picked. Any other item opens the image viewer at that
            // position over the real photos.
            if (data?.isEmpty() == true) {
                val activity = mBaseActivity
                if (activity is ApplyShopActivity2) {
                    activity.showSelectDialog(MAX_IMAGE_COUNT - position)
                }
            } else {
                DiscoveryImageDetailActivity.start(mBaseActivity, ArrayList(mAdapter.getRealData()), position)
            }
        }
        mAdapter.setOnDeleteListener{ _ ->
            checkNext()
        }

        val introNum = mTvIntroNum.text
        ;mTvIntroNum.text = SpannableString(introNum).apply {
            // Bold runs from the character after the first space to the end. With no space,
            // indexOf gives -1 and the whole text becomes bold.
            val spanStart = introNum.indexOf(" ") + 1
            setSpan(StyleSpan(Typeface.BOLD), spanStart, introNum.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        with(mInfo) {
            mEtName.setText(name)
            // Each setSelection puts the cursor after the restored text.
            mEtName.setSelection(mEtName.length())
            mEtType.setText(typeName)
            mEtClassify.setText(classifyName)
            mEtContact.setText(contact)
            mEtContact.setSelection(mEtContact.length())
            mEtPhone.setText(phone)
            mEtPhone.setSelection(mEtPhone.length())
            mEtIntro.setText(intro)
            mEtIntro.setSelection(mEtIntro.length())

            // Saved material photos are merged into the grid in front of the placeholder.
            handlePhoto(materialList)
        }

    }

    @OnTextChanged(R.id.mEtName)
    fun onNameTextChange(name: CharSequence) {
        mNameNotEmpty = name.isNotEmpty()
        checkNext()
    }

    @OnClick(R.id.mEtType, R.id.mTvType)
    fun onTypeClick() {
        ApplyShopCommonSelectDialog.Builder()
                .setTitle(R.string.dialog_apply_shop_type_title)
                .setData(mTypeList)
                .setSelect(mInfo.typeId)
                .setOnTypeSelectClickListener(this)
                .build().showDialog(this)
    }

    // Callback from the type dialog. It stores both the id, which checkNext reads, and the name
    // shown in the field.
    override fun onSelect(select: ApplySelect) {
        mEtType.setText(select.name)
        mInfo.typeName = select.name
        mInfo.typeId = select.id
        checkNext()
    }

    @OnClick(R.id.mEtClassify, R.id.mTvClassify)
    fun onClassifyClick() {
        ApplyShopClassifySelectDialog.Builder()
                .setData(mClassifyList)
                .setSelect(mInfo.classifyId)
                .setOnClassifySelectClickListener(this)
                .build().showDialog(this)


    }

    // Callback from the classify dialog, handled the same way as onSelect for type.
    override fun onSelectClassify(classify: ApplySelect) {
        mEtClassify.setText(classify.name)
        mInfo.classifyName = classify.name
        mInfo.classifyId = classify.id
        checkNext()
    }

    @OnTextChanged(R.id.mEtContact)
    fun onContactTextChange(contact: CharSequence) {
        mContactNotEmpty = contact.isNotEmpty()
        checkNext()
    }

    @OnTextChanged(R.id.mEtPhone)
    fun onPhoneTextChange(phone: CharSequence) {
        mPhoneNotEmpty = phone.isNotEmpty()
        checkNext()
    }

    @OnTextChanged(R.id.mEtIntro)
    fun onIntroTextChange(intro: CharSequence) {
        // The counter text is formatted with the current length. It is bolded from after its first
        // space to the end, and the part between that space and the first slash is colored: hint
        // color when the intro is empty, the other color otherwise.
        Utils.getString(R.string.apply_shop_intro_num, intro.length).let { introText ->
            val spanStart = introText.indexOf(" ") + 1
            val spanEnd = introText.indexOf("/")
            val spannableString = SpannableString(introText).apply {
                setSpan(StyleSpan(Typeface.BOLD), spanStart, introText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (intro.isEmpty()) {
                    setSpan(ForegroundColorSpan(Utils.getColor(R.color.apply_anchor_input_hint_color)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    setSpan(ForegroundColorSpan(Utils.getColor(R.color.my_badge_light_border_color)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            mTvIntroNum.text = spannableString
        }

        mIntroNotEmpty = intro.isNotEmpty()
        checkNext()
    }

    @OnClick(R.id.mTvRule)
    fun onRuleClick() {
        // Opens the rule content in a web page with a fixed title.
        NormalWebActivity.start(mBaseActivity, "资质补充协议", mRule)
    }

    // Photos are inserted at the placeholder's position, skipping blank paths.
    override fun handlePhoto(list: List<String>) {
        // the last item is the add-photo placeholder
        val position = mAdapter.itemCount - 1
        list.filterNot { it.isBlank() }.let {
            // index is where the placeholder would end up. With two photos (itemCount 3, position
            // 2) and three new ones, index is 5. That is under 9, so the new photos go in at 2 to
            // 4 and the placeholder, now at 5, is refreshed.
            val index = position + it.size
            if (index < MAX_IMAGE_COUNT) {
                mAdapter.addData(position, it)
                mAdapter.notifyItemChanged(index)
            } else {
                mAdapter.remove(position)
                mAdapter.addData(it)
            }
        }
    }

    // The setter only swaps mInfo and does not refresh the views. The getter saves the inputs
    // first, so callers see current edits.
    override var info: ApplyInfo
        set(info) {
            mInfo = info
        }

        get() {
            saveToInfo()
            return mInfo
        }

    // Photos are not part of this check. Type and classify count as set once their ids are
    // non-empty.
    private fun checkNext() {
        val enable = mNameNotEmpty &&
                mInfo.typeId.isNotEmpty() &&
                mInfo.classifyId.isNotEmpty() &&
                mContactNotEmpty &&
                mPhoneNotEmpty &&
                mIntroNotEmpty

        with(mTvNext) {
            isEnabled = enable
            // The background follows the enabled state so the button looks disabled when it cannot
            // be pressed.
            setBgResource(if (enable) R.drawable.common_round_long_bg else R.drawable.apply_anchor_submit_disable_bg)
        }
    }

    @OnClick(R.id.mTvNext)
    fun onNextClick() {
        saveToInfo()
        // The as? cast means no step change happens when the host is another activity.
        ;(mBaseActivity as? ApplyShopActivity2)?.toStep2(mInfo)
    }

    private fun saveToInfo() {
        with(mInfo) {
            name = mEtName.text.toString()
            contact = mEtContact.text.toString()
            phone = mEtPhone.text.toString()
            intro = mEtIntro.text.toString()
            // Type and classify are not copied here because the dialog callbacks write them into
            // mInfo directly.
            materialImages = mAdapter.getImages()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_apply_shop_step1
    }

    companion object {
        const val TAG = "ApplyShopStep1Fragment"
        private const val MAX_IMAGE_COUNT = 9
        private const val KEY_TYPE_LIST = "key_type_list"
        private const val KEY_CLASSIFY_LIST = "key_classify_list"
        private const val KEY_RULE = "key_rule"
        private const val KEY_INFO = "key_info"
        /**
         * Builds the fragment with its arguments Bundle. info may be null, and initData replaces a
         * null with a new ApplyInfo.
         */
        fun newInstance(typeList: ArrayList<ApplySelect>,
                        classifyList: ArrayList<ApplySelect>,
                        rule: String,
                        info: ApplyInfo?): ApplyShopStep1Fragment {
            return ApplyShopStep1Fragment().apply {
                val args = Bundle()
                args.putSerializable(KEY_TYPE_LIST, typeList)
                args.putSerializable(KEY_CLASSIFY_LIST, classifyList)
                args.putString(KEY_RULE, rule)
                args.putSerializable(KEY_INFO, info)
                arguments = args
            }
        }
    }

}
